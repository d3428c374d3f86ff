package standin;

/** The stand-in server's operations for the Index screens. */
class IndexOps {
    static void register(StandInServer s) {
    }
}
