/*
 * The events the user is working on: every process event being edited, by its identifier, and
 * the identifier of the one being edited now.
 */
package UserSelections;

import java.util.Hashtable;

public class ActiveEvent {
    public static Hashtable AllProcessingEventsHashtable=new Hashtable();
    public static String processingID;
}
