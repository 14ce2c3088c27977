/*
 * Holds an entry point whose main method has an empty body.
 */
package files2;

public class main {
public static void main(String[] args) throws Exception
{


}



	
}
