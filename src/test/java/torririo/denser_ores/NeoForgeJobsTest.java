/*
 * Runs every JobsTest check against a NeoForge session.
 */
package torririo.denser_ores;

class NeoForgeJobsTest extends JobsTest {
    NeoForgeJobsTest() throws Exception {
        super("neoforge");
    }
}
