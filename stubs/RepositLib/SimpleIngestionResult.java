/*
 * Stand-in for the result of a query to the repository infrastructure (RI): either rows of named
 * columns, numbered from 1, or the reason the query failed.
 */
package RepositLib;

import java.util.ArrayList;
import java.util.Hashtable;

public class SimpleIngestionResult {
    private ArrayList rows;
    private String failureReason;

    SimpleIngestionResult(ArrayList rows, String failureReason){
        this.rows=rows;
        this.failureReason=failureReason;
    }

    public boolean Succeded(){
        return failureReason==null;
    }

    public int getResultsCard(){
        return rows.size();
    }

    public String getValue(int row, String column){
        return (String)((Hashtable)rows.get(row-1)).get(column);
    }

    public String getFailureReason(){
        return failureReason;
    }
}
