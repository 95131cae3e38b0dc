/*
 * Both constructors leave the object without state; the int argument is ignored.
 */
package app.options;

public class Options {
    public Options() {}

    public Options(int i) {}
}
