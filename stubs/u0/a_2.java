package u0;

/** Stand-in for a library class whose static field is read only to initialise the class. */
public class a_2 {
    public static int a;
}
