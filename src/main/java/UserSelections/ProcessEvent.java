/*
 * A process event being edited. Its inputs are the identifiers of the digital objects it uses.
 */
package UserSelections;

import java.util.Vector;

public class ProcessEvent {
    private Vector ProcessInputDigitalObjectsVector=new Vector();

    public Vector getProcessInputDigitalObjectsVector(){
        return ProcessInputDigitalObjectsVector;
    }
}
