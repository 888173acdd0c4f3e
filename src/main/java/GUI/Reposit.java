/*
 * The application: it opens the process view on a new process event being edited.
 */
package GUI;

import UserSelections.ActiveEvent;
import UserSelections.ProcessEvent;

import java.util.UUID;

import org.jdesktop.application.SingleFrameApplication;

public class Reposit extends SingleFrameApplication {

    @Override protected void startup() {
        ActiveEvent.processingID=UUID.randomUUID().toString();
        ActiveEvent.AllProcessingEventsHashtable.put(ActiveEvent.processingID, new ProcessEvent());
        show(new RepositProcessView(this));
    }

    public static void main(String[] args) {
        launch(Reposit.class, args);
    }
}
