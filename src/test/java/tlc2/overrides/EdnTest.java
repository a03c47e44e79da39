/*
 * Tests the EDN operator overrides end to end by running TLC in a child JVM on specs from the test
 * resources and checking both the exit status and the output. The serialize and deserialize tests
 * also write an EDN file into the temporary folder before the run or read it afterwards.
 */
package tlc2.overrides;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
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

	/**
	 * Finds the spec in the test resources, runs TLC on it and returns its merged stdout and
	 * stderr; ok says whether the run should succeed.
	 */
	private String tlc(String spec, boolean ok) throws Exception {
		final Path tla = Path.of(getClass().getResource("/" + spec + ".tla").toURI());
		final Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "tlc2.TLC", "-metadir",
				dir.resolve("states").toString(), tla.toString()).directory(dir.toFile()).redirectErrorStream(true)
				.start();
		// Reads all output before waitFor, so the child cannot stall on a full pipe.
		final String out = new String(p.getInputStream().readAllBytes());
		assertEquals(ok, p.waitFor() == 0, out);
		assertEquals(ok, out.contains("No error has been found"), out);
		return out;
	}

	@Test
	void toEdn() throws Exception {
		tlc("ToEdnTest", true);
	}

	@Test
	void serializeReplacesTheFile() throws Exception {
		// The old text is longer than the expected result, so a leftover tail would show if the
		// file were only partly overwritten.
		Files.writeString(dir.resolve("out.edn"), "text that was there before and is longer");
		tlc("SerializeTest", true);
		assertEquals("[-1 {\"a\" \"x\", \"b\" #{true}} {1 10, 2 20}]", Files.readString(dir.resolve("out.edn")));
	}

	@Test
	void deserializeAndRoundTrip() throws Exception {
		Files.writeString(dir.resolve("in.edn"), "{:name \"edn\" :tags #{:a \"b\"} :items (1 [2 -3] ()) :tens {1 10 2 20}\n"
				+ " \"flag\" false :nested {:deep [{\"k\" true}]}}");
		tlc("DeserializeTest", true);
	}

	@Test
	void deserializeNilIsAnError() throws Exception {
		Files.writeString(dir.resolve("in.edn"), "nil");
		final String out = tlc("DeserializeTest", false);
		// The failure output must name the deserialize override's method.
		assertTrue(out.contains("Operator_EdnDeserialize.deserialize"), out);
	}
}
