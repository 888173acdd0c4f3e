/*
 * The main window: shows the input digital objects of the process event being edited, and opens
 * the window that adds more.
 */
package GUI;

import Forms.selectInputDigitalObjects;

import UserSelections.ActiveEvent;

import javax.swing.GroupLayout;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Builds the main window's panel: a scrolling list of the current process event's inputs above a
 * button that opens a new selectInputDigitalObjects window for that event. The list is a public
 * static field, so other code can reach it without a reference to the view. Each new view sets the
 * field again, so it holds the list of the view built most recently. The constructor must call
 * initComponents before setComponent, because mainPanel is null until initComponents has run.
 */
public class RepositProcessView extends FrameView {

    public RepositProcessView(SingleFrameApplication app) {
        super(app);
        initComponents();
        setComponent(mainPanel);
    }

    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        InputDigitalObjectsList = new javax.swing.JList();
        selectInputDigitalObjects = new javax.swing.JButton();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(GUI.Reposit.class).getContext().getResourceMap(RepositProcessView.class);
        mainPanel.setName("mainPanel"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Code can find components through these names with getName, as the test's find does, so
        // renaming one breaks those lookups.
        InputDigitalObjectsList.setName("InputDigitalObjectsList"); // NOI18N
        jScrollPane1.setViewportView(InputDigitalObjectsList);

        selectInputDigitalObjects.setText(resourceMap.getString("selectInputDigitalObjects.text")); // NOI18N
        selectInputDigitalObjects.setName("selectInputDigitalObjects"); // NOI18N
        selectInputDigitalObjects.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // ActiveEvent.processingID is read when the button is clicked, not when the view
                // is built, so each new window gets the identifier that is current at that moment.
                new selectInputDigitalObjects(ActiveEvent.processingID).setVisible(true);
            }
        });

        GroupLayout layout = new GroupLayout(mainPanel);
        mainPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Both components share one column. The list's preferred width is 400 and it can grow to
        // Short.MAX_VALUE with the panel, while the button keeps its own size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .addComponent(selectInputDigitalObjects)
        );
        // The list sits above the button with a preferred height of 200, and it takes all the
        // extra height when the window grows.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
            .addComponent(selectInputDigitalObjects)
        );
    }

    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane jScrollPane1;
    public static javax.swing.JList InputDigitalObjectsList;
    private javax.swing.JButton selectInputDigitalObjects;
}
