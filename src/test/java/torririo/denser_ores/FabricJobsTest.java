/*
 * Runs every JobsTest check against a Fabric session.
 */
package torririo.denser_ores;

class FabricJobsTest extends JobsTest {
    FabricJobsTest() throws Exception {
        super("fabric");
    }
}
