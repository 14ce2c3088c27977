/*
 * Declares an abstract class whose main only creates an empty string-to-string map and returns.
 */
package files2;

import java.util.HashMap;

public abstract class AbstractUser {

public static void main(String[] args) {
{
@SuppressWarnings("unused")
HashMap<String, String> map = new HashMap<String, String>();

}}}
