package nuts.command;

import nuts.command.adapter.SwingActionAdapter;

/**
 * Factory for creating IUICommandAdapters for specific UI components.
 * 
 * This class is intended to be subclassed by implementors: it
 * <CODE>Returns</CODE> a Swing Action adapter by default.
 *
 */
public class UICommandAdapterFactory {

    /**
     * Each call builds a new adapter. Subclasses override this to produce adapters for other
     * component types.
     */
    public IUICommandAdapter create(ICommand command) {
           return new SwingActionAdapter(command);
    }

}
