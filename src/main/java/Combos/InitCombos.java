/*
 * Fills the combos with the entities the repository infrastructure (RI) records.
 */
package Combos;

import GUI.retrieveRIEntities;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class InitCombos {

    /**
     * Replaces the combo's items with the ComboItems of the given kind: "LimitedEvent" gives the
     * recorded events. The combo keeps its selected item.
     */
    public void loadCombo(JComboBox combo, String kind){
        Object selected=combo.getSelectedItem();
        ArrayList items=new ArrayList();
        if(kind.equals("LimitedEvent"))items=retrieveRIEntities.getLimitedEvents();
        combo.setModel(new DefaultComboBoxModel(new ArrayUtils().fromArrayListToComboArray(items)));
        combo.setSelectedItem(selected);
    }
}
