package com.zalridor.adapter;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The instance is set only after super.start succeeds, so getInstance returns null until the
 * bundle has started.
 */
public class AdapterPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.zalridor.cdt.adapter";

    //Instance of this plug-in (Singleton)
    private static AdapterPlugin instance;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);

        instance = this;

    }

    /**
     * This method is called when the plug-in is stopped
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // The instance is cleared before super.stop, so callers see null once shutdown begins.
        instance = null;
        super.stop(context);
    }

    /**
     *
     * @return the instance
     */
    public static AdapterPlugin getInstance() {
        return instance;
    }

}
