package standin;

/** The stand-in server's operations for the Tools screens. */
class ToolsOps {
    static void register(StandInServer s) {
    }
}
