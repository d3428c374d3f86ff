package standin;

/** The stand-in server's operations for the Knowledge screens. */
class KnowledgeOps {
    static void register(StandInServer s) {
    }
}
