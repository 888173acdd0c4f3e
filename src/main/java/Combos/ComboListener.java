/*
 * Type-ahead for an editable combo of ComboItems of one kind. While the user types, the editor's
 * text is completed to the first item whose label starts with what was typed; Enter on such a
 * label selects that item.
 */
package Combos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

public class ComboListener {
    public ActionListener Type_ahead_ActionListener;
    public KeyListener Type_ahead_keylistener;
    private JComboBox combo;
    private String kind;

    public ComboListener(JComboBox combo, String kind){
        this.combo=combo;
        this.kind=kind;
        Type_ahead_keylistener=new KeyAdapter(){
            public void keyReleased(KeyEvent evt){
                if(evt.getKeyChar()==KeyEvent.CHAR_UNDEFINED||Character.isISOControl(evt.getKeyChar()))return;
                complete((JTextComponent)evt.getComponent());
            }
        };
        // Enter leaves the editor's text as the selected item: it is swapped for the item it labels.
        Type_ahead_ActionListener=new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                Object selected=combo.getSelectedItem();
                if(!(selected instanceof String))return;
                ComboItem item=findItem((String)selected, false);
                if(item!=null)combo.setSelectedItem(item);
            }
        };
    }

    private void complete(JTextComponent editor){
        String typed=editor.getText();
        if(combo.getItemCount()==0)new InitCombos().loadCombo(combo, kind);
        ComboItem item=findItem(typed, true);
        if(item==null){
            // loading the items may have replaced the text
            editor.setText(typed);
            return;
        }
        editor.setText(item.getLabel());
        editor.select(typed.length(), item.getLabel().length());
    }

    /** The first item whose label is the text, or starts with it when prefix is set. */
    private ComboItem findItem(String text, boolean prefix){
        for(int i=0;i<combo.getItemCount();i++){
            ComboItem item=(ComboItem)combo.getItemAt(i);
            if(prefix?item.getLabel().regionMatches(true, 0, text, 0, text.length()):item.getLabel().equals(text))return item;
        }
        return null;
    }
}
