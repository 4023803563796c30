// Stand-in for an Eclipse workspace project: presents a folder on disk as an IProject. getFile(name) gives an IFile
// whose location is that file in the folder; hasNature(id) is true when the folder's .project lists that nature.
package host;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.NodeList;

public final class FolderProject {

	private FolderProject() {
	}

	public static IProject of(File folder) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getFile" -> file(new File(folder, (String) args[0]));
				case "hasNature" -> hasNature(new File(folder, ".project"), (String) args[0]);
				case "equals" -> proxy == args[0];
				case "hashCode" -> System.identityHashCode(proxy);
				case "toString" -> folder.toString();
				default -> throw new UnsupportedOperationException(method.getName());
				});
	}

	private static IFile file(File file) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getLocation" -> IPath.fromFile(file);
				case "toString" -> file.toString();
				default -> throw new UnsupportedOperationException(method.getName());
				});
	}

	private static boolean hasNature(File projectFile, String natureId) throws Exception {
		if (!projectFile.isFile())
			return false;
		NodeList natures = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(projectFile)
				.getElementsByTagName("nature");
		for (int i = 0; i < natures.getLength(); i++) {
			if (natures.item(i).getTextContent().trim().equals(natureId))
				return true;
		}
		return false;
	}
}
