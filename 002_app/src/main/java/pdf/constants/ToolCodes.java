/*
 * Lists every code from 0x7000 to 0x701E under names that only repeat their hex value, with
 * TOOL_COUNT giving how many there are.
 */
package pdf.constants;

public interface ToolCodes {

    int CODE_7000 = 0x7000;
    int CODE_7001 = 0x7001;
    int CODE_7002 = 0x7002;
    int CODE_7003 = 0x7003;
    int CODE_7004 = 0x7004;
    int CODE_7005 = 0x7005;
    int CODE_7006 = 0x7006;
    int CODE_7007 = 0x7007;
    int CODE_7008 = 0x7008;
    int CODE_7009 = 0x7009;
    int CODE_700A = 0x700A;
    int CODE_700B = 0x700B;
    int CODE_700C = 0x700C;
    int CODE_700D = 0x700D;
    int CODE_700E = 0x700E;
    int CODE_700F = 0x700F;
    int CODE_7010 = 0x7010;
    int CODE_7011 = 0x7011;
    int CODE_7012 = 0x7012;
    int CODE_7013 = 0x7013;
    int CODE_7014 = 0x7014;
    int CODE_7015 = 0x7015;
    int CODE_7016 = 0x7016;
    int CODE_7017 = 0x7017;
    int CODE_7018 = 0x7018;
    int CODE_7019 = 0x7019;
    int CODE_701A = 0x701A;
    int CODE_701B = 0x701B;
    int CODE_701C = 0x701C;
    int CODE_701D = 0x701D;
    int CODE_701E = 0x701E;

    /**
     * 0x1F is 31, one for each constant from 0x7000 through 0x701E; the first fourteen equal the
     * ActionCodes values.
     */
    int TOOL_COUNT = 0x1F;
}
