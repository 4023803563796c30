/*
 * Checks that the plug-in's static instance is set while the plug-in is started and cleared once
 * it stops. The test runs inside a real OSGi framework whose storage lives in a temporary folder.
 */
package com.zalridor.adapter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Map;
import java.util.ServiceLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class AdapterPluginTest {

	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Test
	public void instanceIsTheStartedPluginUntilStop() throws Exception {
		// The first FrameworkFactory found on the classpath is used, and its storage is pointed at
		// the temporary folder so each run starts with an empty bundle cache.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(Map.of(Constants.FRAMEWORK_STORAGE, storage.getRoot().getPath()));
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			AdapterPlugin plugin = new AdapterPlugin();
			// The activator is started directly with the system bundle's context instead of being
			// installed as a bundle.
			plugin.start(context);
			assertSame(plugin, AdapterPlugin.getInstance());
			plugin.stop(context);
			assertNull(AdapterPlugin.getInstance());
		} finally {
			framework.stop();
			// A timeout of zero waits until shutdown is complete, so the framework is down before
			// the rule deletes its storage folder.
			framework.waitForStop(0);
		}
	}
}
