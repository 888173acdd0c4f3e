/*
 * Holds the ingestion handler the forms share, made on the repository infrastructure named by the
 * setting reposit.ri.
 */
package GUI;

import RepositLib.SimpleIngestionHandler;

public class selectEvent {
    public static SimpleIngestionHandler ehand=new SimpleIngestionHandler(System.getProperty("reposit.ri", "ri.tsv"));
}
