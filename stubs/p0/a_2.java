package p0;

import java.util.List;

/** Stand-in for a library's app-shortcut update: ids to remove (a), shortcuts to add (b), ids to disable (c) and enable (d). */
public class a_2 {
    public List a;
    public List b;
    public List c;
    public List d;
}
