/*
 * Holds a mutable list of untyped items that callers read and fill directly.
 */
package app.holder;

import java.util.ArrayList;

public final class ItemHolder {

    public final ArrayList<Object> items = new ArrayList<>();
}
