/*
 * Turns the lists of ComboItem the forms build into the arrays their combo models take.
 */
package Combos;

import java.util.ArrayList;

public class ArrayUtils {
    public ComboItem[] fromArrayListToComboArray(ArrayList list){
        return (ComboItem[])list.toArray(new ComboItem[list.size()]);
    }
}
