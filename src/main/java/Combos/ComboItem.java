/*
 * An entry of the combos and lists: the value is the identifier, the label is the text shown.
 */
package Combos;

public class ComboItem {
    private String value;
    private String label;

    public ComboItem(String value, String label){
        this.value=value;
        this.label=label;
    }

    public String getValue(){
        return value;
    }

    public String getLabel(){
        return label;
    }

    public String toString(){
        return label;
    }
}
