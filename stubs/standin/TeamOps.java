package standin;

/** The stand-in server's operations for the Team screens. */
class TeamOps {
    static void register(StandInServer s) {
    }
}
