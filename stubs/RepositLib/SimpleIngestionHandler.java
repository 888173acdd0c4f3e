/*
 * Stand-in for the client of the repository infrastructure (RI), a remote server that can't be
 * had here. It answers from a data file of the RI's records, read afresh for each query: one line
 * per recorded digital object, tab-separated: event id, event label, object id, object label.
 */
package RepositLib;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class SimpleIngestionHandler {
    private String riFile;

    public SimpleIngestionHandler(String riFile){
        this.riFile=riFile;
    }

    /** One row per digital object of the event: dig_obj, dig_obj_label, event_label. */
    public SimpleIngestionResult getInfoAboutEvent(String event_id){
        ArrayList rows=new ArrayList();
        try{
            for(String[] rec:readRecords()){
                if(rec[0].equals(event_id))rows.add(row("dig_obj",rec[2],"dig_obj_label",rec[3],"event_label",rec[1]));
            }
        }catch(IOException e){return new SimpleIngestionResult(null,"RI not reachable: "+e.getMessage());}
        return new SimpleIngestionResult(rows,null);
    }

    /** One row per recorded event, in the order of the records: event, event_label. */
    public SimpleIngestionResult getRecordedEvents(){
        ArrayList rows=new ArrayList();
        ArrayList seen=new ArrayList();
        try{
            for(String[] rec:readRecords()){
                if(seen.contains(rec[0]))continue;
                seen.add(rec[0]);
                rows.add(row("event",rec[0],"event_label",rec[1]));
            }
        }catch(IOException e){return new SimpleIngestionResult(null,"RI not reachable: "+e.getMessage());}
        return new SimpleIngestionResult(rows,null);
    }

    private ArrayList<String[]> readRecords() throws IOException{
        ArrayList<String[]> records=new ArrayList<String[]>();
        try(BufferedReader in=new BufferedReader(new FileReader(riFile))){
            for(String line=in.readLine();line!=null;line=in.readLine())records.add(line.split("\t"));
        }
        return records;
    }

    private static Hashtable row(String... columnsAndValues){
        Hashtable row=new Hashtable();
        for(int i=0;i<columnsAndValues.length;i+=2)row.put(columnsAndValues[i],columnsAndValues[i+1]);
        return row;
    }
}
