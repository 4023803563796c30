// Example host: plays Eclipse's part for the plug-in and no more. It starts an Equinox framework and the plug-in's
// activator, presents a folder as a workspace project, gives CDT's stand-in the paths and macros a user would set
// (-I<dir>, -D<NAME>[=<VALUE>]), prints every configuration the plug-in reads, then stops.
// Usage: ExampleHost <project folder> [-I<dir>] [-D<NAME>[=<VALUE>]] ...
package host;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.IPathEntry;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import com.zalridor.adapter.AdapterPlugin;
import com.zalridor.adapter.config.CProjectXmlParser;
import com.zalridor.adapter.config.IncludeEntry;
import com.zalridor.adapter.config.ProjectConfig;
import com.zalridor.adapter.config.ProjectConfigLoader;
import com.zalridor.adapter.config.SymbolEntry;

public final class ExampleHost {

	private ExampleHost() {
	}

	public static void main(String[] args) throws Exception {
		// Framework storage goes to a new temporary folder, so nothing installed or cached carries
		// over from an earlier run.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(
				Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("equinox").toString()));
		framework.start();
		// Unlike Eclipse, where the framework creates the plug-in's activator when its bundle
		// starts, here the host creates it directly and starts it with the framework's own bundle
		// context.
		AdapterPlugin plugin = new AdapterPlugin();
		plugin.start(framework.getBundleContext());
		if (AdapterPlugin.getInstance() == plugin)
			System.out.println(AdapterPlugin.PLUGIN_ID + " is started");

		File folder = new File(args[0]);
		IProject project = FolderProject.of(folder);
		List<IPathEntry> entries = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			String entry = args[i].substring(2);
			if (args[i].startsWith("-I"))
				entries.add(CoreModel.newIncludeEntry(IPath.EMPTY, IPath.EMPTY, IPath.fromOSString(entry)));
			else if (args[i].startsWith("-D")) {
				String[] define = entry.split("=", 2);
				entries.add(CoreModel.newMacroEntry(IPath.EMPTY, define[0], define.length > 1 ? define[1] : ""));
			}
		}
		CoreModel.setRawPathEntries(CoreModel.getDefault().create(project), entries.toArray(new IPathEntry[0]), null);

		List<ProjectConfig> configs = new CProjectXmlParser().readConfigurations(project);
		if (configs == null)
			System.out.println("The .cproject of " + folder + " cannot be read");
		else
			for (ProjectConfig config : configs)
				print(config, false);
		ProjectConfig all = ProjectConfigLoader.load(project);
		if (all == null)
			System.out.println(folder + " is not a C project");
		else
			print(all, true);

		plugin.stop(framework.getBundleContext());
		framework.stop();
		framework.waitForStop(0);
	}

	private static void print(ProjectConfig config, boolean defines) {
		System.out.println(config.getLanguage() + ":");
		for (IncludeEntry include : config.getIncludes())
			System.out.println("  include " + include.getValue() + " (builtIn " + include.getBuiltIn() + ")");
		for (SymbolEntry symbol : config.getSymbols())
			System.out.println("  symbol " + (defines ? symbol.toDefineString() : symbol.getValue()));
	}
}
