/*
 * Starts the real application once, with the RI setting pointed at the stub data file, and then
 * drives it through Swing. Each test opens input-selection windows from the main view's button,
 * works their combo, list and buttons, and checks what they show. Components are found by their
 * names. GUI work runs on the event dispatch thread through onEdt, which waits for the result. All
 * tests share the one running application, the static ActiveEvent and the static
 * selectEvent.ehand. A test that swaps the handler must therefore put it back. The expected labels
 * and identifiers come from the records in stubs/ri.tsv.
 */
package Forms;

import Combos.ComboItem;

import GUI.Reposit;
import GUI.RepositProcessView;
import GUI.selectEvent;

import RepositLib.SimpleIngestionHandler;

import UserSelections.ActiveEvent;
import UserSelections.ProcessEvent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Drives the program from its start: the process view, then the window that adds its inputs. */
public class selectInputDigitalObjectsTest {
    /**
     * FileReader resolves this relative path against the working directory, so the tests must run
     * from the directory that contains stubs.
     */
    private static final String RI="stubs/ri.tsv";

    @BeforeClass public static void startProgram() throws Exception {
        // This must be set before selectEvent is first used, because its static handler reads the
        // property only once, when that class is initialised.
        System.setProperty("reposit.ri", RI);
        Reposit.main(new String[0]);
        // Polls at most 200 times, 50 ms apart (about 10 s), until the main list exists and is
        // showing. If it times out, the tests run anyway and fail later.
        for(int i=0;i<200&&(RepositProcessView.InputDigitalObjectsList==null||!RepositProcessView.InputDigitalObjectsList.isShowing());i++)Thread.sleep(50);
    }

    @Test public void processViewOpensTheFormWithItsTexts() throws Exception {
        selectInputDigitalObjects form=openForm();
        assertEquals("Select input digital objects", form.getTitle());
        assertEquals("Event:", ((JLabel)find(form, "jLabel1")).getText());
        assertEquals("List the event's digital objects", ((AbstractButton)find(form, "listSelectedEventDigObjects")).getText());
        assertEquals("Add as inputs", ((AbstractButton)find(form, "add_digital_objects")).getText());
    }

    @Test public void popupReloadsEveryRecordedEventAndKeepsTheChoice() throws Exception {
        JComboBox combo=openForm().chooseEventCombo;
        List labels=onEdt(() -> { combo.showPopup(); combo.hidePopup(); return labels(combo.getModel()); });
        // These are the distinct events of the stub file, one each, in the order getRecordedEvents
        // first meets them.
        assertEquals(Arrays.asList("Digitise", "OCR run", "Archive"), labels);
        assertEquals("", ((ComboItem)combo.getSelectedItem()).getLabel());
    }

    @Test public void typeAheadCompletesAndEnterSelectsTheEvent() throws Exception {
        selectInputDigitalObjects form=openForm();
        JComboBox combo=form.chooseEventCombo;
        // The prefix match ignores case, so "oc" finds "OCR run". The editor shows the full label,
        // with the part not typed left selected.
        assertEquals("OCR run", onEdt(() -> type(combo, "oc")));
        // postActionEvent fires the combo's action, as Enter would, so the selection must become
        // the item itself rather than its text.
        onEdt(() -> { ((JTextField)combo.getEditor().getEditorComponent()).postActionEvent(); return null; });
        assertEquals("ev-ocr", ((ComboItem)combo.getSelectedItem()).getValue());
        assertEquals(Arrays.asList("text1 (of OCR run)", "text2 (of OCR run)"), listObjects(form));
        // text that names no event stays as typed and selects nothing
        assertEquals("zz", onEdt(() -> type(combo, "zz")));
        onEdt(() -> { ((JTextField)combo.getEditor().getEditorComponent()).postActionEvent(); return null; });
        // No label starts with "zz", so the typed text is put back unchanged. No label equals it
        // either, so the selection stays the String.
        assertEquals("zz", combo.getSelectedItem());
    }

    @Test public void listsTheChosenEventsObjectsAndIgnoresNoChoice() throws Exception {
        selectInputDigitalObjects form=openForm();
        assertEquals(Arrays.asList("scan1 (of Digitise)", "scan2 (of Digitise)", "scan3 (of Digitise)"), chooseAndList(form, 0));
        assertEquals(Arrays.asList("text1 (of OCR run)", "text2 (of OCR run)"), chooseAndList(form, 1));
        JComboBox combo=form.chooseEventCombo;
        // Neither an item with an empty value nor plain text counts as a choice, so listing again
        // must keep the previous event's objects.
        for(Object nothing:new Object[]{new ComboItem("", ""), "free text"}){
            onEdt(() -> { combo.setSelectedItem(nothing); return null; });
            assertEquals(Arrays.asList("text1 (of OCR run)", "text2 (of OCR run)"), listObjects(form));
        }
        // a second window open at the same time has its own event
        selectInputDigitalObjects second=openAnotherForm();
        // Index 2 is Archive, the third event.
        assertEquals(Arrays.asList("package1 (of Archive)"), chooseAndList(second, 2));
        assertEquals(Arrays.asList("text1 (of OCR run)", "text2 (of OCR run)"), listObjects(form));
    }

    @Test public void addsChosenObjectsOnceToTheProcessEvent() throws Exception {
        selectInputDigitalObjects form=openForm();
        chooseAndList(form, 0);
        addObjects(form, 0, 1);
        assertEquals(Arrays.asList("scan1 (of Digitise)", "scan2 (of Digitise)"), labels(RepositProcessView.InputDigitalObjectsList.getModel()));
        // Index 1 is scan2, which is already an input, so only scan3 is added.
        addObjects(form, 1, 2);
        assertEquals(Arrays.asList("scan1 (of Digitise)", "scan2 (of Digitise)", "scan3 (of Digitise)"), labels(RepositProcessView.InputDigitalObjectsList.getModel()));
        ProcessEvent active=(ProcessEvent)ActiveEvent.AllProcessingEventsHashtable.get(ActiveEvent.processingID);
        assertEquals(Arrays.asList("obj-scan1", "obj-scan2", "obj-scan3"), active.getProcessInputDigitalObjectsVector());
        // an input taken off the event and the view does not come back with the next add
        onEdt(() -> {
            active.getProcessInputDigitalObjectsVector().remove("obj-scan3");
            ListModel shown=RepositProcessView.InputDigitalObjectsList.getModel();
            // DefaultComboBoxModel also implements ListModel. Here it keeps the first two shown
            // entries, scan1 and scan2.
            RepositProcessView.InputDigitalObjectsList.setModel(new DefaultComboBoxModel(new Object[]{shown.getElementAt(0), shown.getElementAt(1)}));
            return null;
        });
        // Index 0 is scan1, which is already an input, so nothing should be added.
        addObjects(form, 0);
        assertEquals(Arrays.asList("scan1 (of Digitise)", "scan2 (of Digitise)"), labels(RepositProcessView.InputDigitalObjectsList.getModel()));
    }

    @Test public void warnsWhenTheRepositoryCannotBeReached() throws Exception {
        try{
            // There is no such file, so readRecords throws. The test expects the failure reason to
            // name the path.
            selectEvent.ehand=new SimpleIngestionHandler("stubs/no-such.tsv");
            // The click runs through invokeLater, not onEdt, because the message dialog is modal
            // and would block the event thread. dialogMessage polls for it from this thread
            // instead.
            SwingUtilities.invokeLater(() -> openFormButton().doClick());
            assertTrue(dialogMessage("Connection error").contains("no-such.tsv"));
            // reachable when the window opened, gone when the list is asked for
            selectEvent.ehand=new SimpleIngestionHandler(RI);
            selectInputDigitalObjects form=openForm();
            chooseAndList(form, 0);
            selectEvent.ehand=new SimpleIngestionHandler("stubs/no-such.tsv");
            SwingUtilities.invokeLater(() -> ((AbstractButton)find(form, "listSelectedEventDigObjects")).doClick());
            assertTrue(dialogMessage("Message").contains("no-such.tsv"));
        }finally{
            // Restores the stub handler even when an assertion fails, so later tests still read
            // the stub file.
            selectEvent.ehand=new SimpleIngestionHandler(RI);
        }
    }

    private static AbstractButton openFormButton(){
        return (AbstractButton)find(((Reposit)Application.getInstance(Reposit.class)).getMainFrame(), "selectInputDigitalObjects");
    }

    private static selectInputDigitalObjects openForm() throws Exception {
        // Disposes every input window left open, so each test starts with just the one it opens.
        onEdt(() -> { for(Window w:Window.getWindows())if(w instanceof selectInputDigitalObjects)w.dispose(); return null; });
        return openAnotherForm();
    }

    /** Opens one more window from the process view, beside those already open. */
    private static selectInputDigitalObjects openAnotherForm() throws Exception {
        return onEdt(() -> {
            List open=Arrays.asList(Window.getWindows());
            openFormButton().doClick();
            // The new window is the one that was not open before the click. The method returns
            // null if the click opened none.
            for(Window w:Window.getWindows())if(w instanceof selectInputDigitalObjects&&!open.contains(w))return (selectInputDigitalObjects)w;
            return null;
        });
    }

    /** Types the text into the combo's editor as the user would, key by key released. */
    private static String type(JComboBox combo, String text){
        JTextField editor=(JTextField)combo.getEditor().getEditorComponent();
        editor.setText(text);
        // A single KEY_RELEASED event carrying the last character is enough: completion reads the
        // whole editor text, and a printable character passes the check on CHAR_UNDEFINED and
        // control characters.
        editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, text.charAt(text.length()-1)));
        return editor.getText();
    }

    private static List chooseAndList(selectInputDigitalObjects form, int event) throws Exception {
        // The popup is shown around the choice by index, as a user would make it. The index
        // follows the model's order.
        onEdt(() -> { form.chooseEventCombo.showPopup(); form.chooseEventCombo.setSelectedIndex(event); form.chooseEventCombo.hidePopup(); return null; });
        return listObjects(form);
    }

    private static void addObjects(selectInputDigitalObjects form, int... objects) throws Exception {
        onEdt(() -> { ((JList)find(form, "DigitalObjectsList")).setSelectedIndices(objects); ((AbstractButton)find(form, "add_digital_objects")).doClick(); return null; });
    }

    private static List listObjects(selectInputDigitalObjects form) throws Exception {
        return onEdt(() -> { ((AbstractButton)find(form, "listSelectedEventDigObjects")).doClick(); return labels(((JList)find(form, "DigitalObjectsList")).getModel()); });
    }

    private static String dialogMessage(String title) throws Exception {
        for(int i=0;i<200;i++){
            for(Window w:Window.getWindows()){
                if(w instanceof JDialog&&w.isShowing()&&title.equals(((JDialog)w).getTitle())){
                    // The option pane is the first component in the dialog's content pane.
                    // Disposing the dialog returns control to the blocked click.
                    JOptionPane pane=(JOptionPane)((JDialog)w).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(w::dispose);
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        // After about 10 s with no such dialog, this returns "", so the caller's contains check
        // fails.
        return "";
    }

    private static List labels(ListModel items){
        ArrayList labels=new ArrayList();
        // A ComboItem's toString is its label, so these are the shown texts.
        for(int i=0;i<items.getSize();i++)labels.add(items.getElementAt(i).toString());
        return labels;
    }

    private static Component find(Container parent, String name){
        for(Component c:parent.getComponents()){
            // Searches depth-first and returns the first component with that name, or null if
            // there is none.
            Component found=name.equals(c.getName())?c:c instanceof Container?find((Container)c, name):null;
            if(found!=null)return found;
        }
        return null;
    }

    private static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result=new AtomicReference<T>();
        // Checked exceptions are wrapped in a RuntimeException, which invokeAndWait rethrows as an
        // InvocationTargetException on the calling thread.
        SwingUtilities.invokeAndWait(() -> { try{ result.set(call.call()); }catch(Exception e){ throw new RuntimeException(e); } });
        return result.get();
    }
}
