package standin;

/** The stand-in server's operations for the Message screens. */
class MessageOps {
    static void register(StandInServer s) {
    }
}
