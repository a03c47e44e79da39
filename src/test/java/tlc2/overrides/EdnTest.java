package tlc2.overrides;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the real TLC on the specs in the test resources, each in a JVM of its own since TLC keeps
 * global state and ends the JVM, with the temporary folder as working directory.
 */
class EdnTest {

	@TempDir
	Path dir;

	private String tlc(String spec, boolean ok) throws Exception {
		final Path tla = Path.of(getClass().getResource("/" + spec + ".tla").toURI());
		final Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "tlc2.TLC", "-metadir",
				dir.resolve("states").toString(), tla.toString()).directory(dir.toFile()).redirectErrorStream(true)
				.start();
		final String out = new String(p.getInputStream().readAllBytes());
		assertEquals(ok, p.waitFor() == 0, out);
		assertEquals(ok, out.contains("No error has been found"), out);
		return out;
	}

	@Test
	void toEdn() throws Exception {
		tlc("ToEdnTest", true);
	}
}
