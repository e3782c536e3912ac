package base.present.show;

/** The slide master's settings in the show (OptionPanel holds them, and nothing reads them). */
public class MasterSettings
{
}
