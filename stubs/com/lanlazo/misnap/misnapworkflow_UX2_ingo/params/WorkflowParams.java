// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.params;

/** Defaults of the workflow's own settings. */
public final class WorkflowParams {
    private WorkflowParams() {}

    /** The default of a workflow setting for a document type; 0 for an unknown one. */
    public static int getDefault(String name, com.lanlazo.misnap.params.DocumentType documentType) {
        switch (name) {
            case "MiSnapSmartHintUpdatePeriod": return 3000;
            case "MiSnapSmartHintInitialDelay": return 3000;
            case "MiSnapTimeout": return 45000;
            default: return 0;
        }
    }
}
