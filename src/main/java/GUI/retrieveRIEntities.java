/*
 * Asks the repository infrastructure (RI), through the shared ingestion handler, for the entities
 * the forms offer. When made, it checks that the RI answers: connectionfailure is "" when it does,
 * otherwise the reason.
 */
package GUI;

import Combos.ComboItem;

import RepositLib.SimpleIngestionResult;

import java.util.ArrayList;

public class retrieveRIEntities {
    public String connectionfailure="";

    public retrieveRIEntities(){
        SimpleIngestionResult res=selectEvent.ehand.getRecordedEvents();
        if(!res.Succeded())connectionfailure=res.getFailureReason();
    }

    /** The recorded events, as ComboItems of their identifier and label. */
    public static ArrayList getLimitedEvents(){
        ArrayList events=new ArrayList();
        SimpleIngestionResult res=selectEvent.ehand.getRecordedEvents();
        if(res.Succeded()){
            for(int cnt=1;cnt<=res.getResultsCard();cnt++){
                events.add(new ComboItem(res.getValue(cnt, "event"),res.getValue(cnt, "event_label")));
            }
        }
        return events;
    }
}
