package b.j.p;

/** The names (B_) of the bits of the program's action status matrices: it keeps no matrices. */
public interface ControlConstants {
}
