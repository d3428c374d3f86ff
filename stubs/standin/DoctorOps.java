package standin;

/** The stand-in server's operations for the Doctor screens. */
class DoctorOps {
    static void register(StandInServer s) {
    }
}
