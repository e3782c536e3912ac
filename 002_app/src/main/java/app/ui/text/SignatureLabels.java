/*
 * Collects constant text for signing a document and for creating, choosing, viewing and unlocking
 * certificates, all as escaped literals. The interface holds no logic. Any class can read the
 * values as SignatureLabels.name, or by bare name if it implements the interface. Because the
 * values are compile-time constants, an edit only reaches classes that are recompiled.
 */
package app.ui.text;

public interface SignatureLabels {
    String certificate = "\u8bc1\u4e66";
    String digitalSignatureButton = "\u6570\u5b57\u7b7e\u540d(D)...";
    String signature = "\u7b7e\u540d";
    String addSignatureNotice = "\u5c06\u8981\u5728\u6b64\u6587\u6863\u4e2d\u6dfb\u52a0\u7b7e\u540d";
    String signingPurpose = "\u7b7e\u7f72\u6b64\u6587\u6863\u7684\u76ee\u7684(P):";
    String signAs = "\u7b7e\u7f72\u4e3a:";
    String addButton = "\u6dfb\u52a0(A)...";
    String cancelButton = "\u53d6\u6d88(C)";
    String okButton = "\u786e\u5b9a(O)";
    String selectCertificate = "\u9009\u62e9\u8bc1\u4e66";
    String selectCertificateToUse = "\u9009\u62e9\u8981\u4f7f\u7528\u7684\u8bc1\u4e66";
    String issuedTo = "\u9881\u53d1\u7ed9";
    String issuer = "\u9881\u53d1\u8005";
    String expiryDate = "\u622a\u6b62\u65e5\u671f";
    String validFrom = "\u6709\u6548\u671f\u4ece";
    /**
     * The two leading and three trailing spaces are part of the value; trimming it changes the
     * spacing of any text it is joined to.
     */
    String toSeparator = "  \u5230   ";
    String viewCertificate = "\u67e5\u770b\u8bc1\u4e66(V)";
    String addDigitalCertificate = "\u6dfb\u52a0\u6570\u5b57\u8bc1\u4e66(S)";
    String newCertificate = "\u65b0\u5efa\u8bc1\u4e66(N)";
    String addCertificate = "\u6dfb\u52a0\u8bc1\u4e66";
    String newButton = "\u65b0\u5efa(N)";
    /**
     * Each "\n\n" pair splits the notice into separate paragraphs, so it holds three blocks of
     * text; the breaks only show in a component that renders line breaks.
     */
    String selfSignedNotice = "\u6b64\u7a0b\u5e8f\u521b\u5efa\u7684\u81ea\u884c\u7b7e\u7f72\u6570\u5b57\u8bc1\u4e66\u5e26\u6709\u60a8\u952e\u5165\u7684\u540d\u79f0\u3002\u8fd9\u79cd\u7c7b\u578b\u7684\u8bc1\u4e66\u4e0d\u68c0\u67e5\u60a8\u7684\u8eab\u4efd\u3002\n\n\u56e0\u4e3a\u81ea\u884c\u7b7e\u7f72\u5f0f\u6570\u5b57\u8bc1\u4e66\u53ef\u80fd\u662f\u4f2a\u9020\u7684\uff0c\u6240\u4ee5\u4e0d\u5177\u6709\u6cd5\u5f8b\u6548\u5e94\u4ee5\u53ca\u4e0d\u80fd\u9a8c\u8bc1\u8be5\u8bc1\u4e66\u7684\u5408\u6cd5\u6027\u3002\n\n\u81ea\u884c\u7b7e\u7f72\u5f0f\u6570\u5b57\u8bc1\u4e66\u53ea\u7528\u4e8e\u4e2a\u4eba\u7528\u9014\u3002\u5982\u679c\u9700\u8981\u4e00\u4e2a\u7ecf\u8fc7\u9274\u522b\u7684\u7b7e\u540d\u4ee3\u7801\u8bc1\u4e66\u4ee5\u7b7e\u7f72\u5546\u4e1a\u6027\uff0c\u60a8\u5fc5\u987b\u4e0e\u9881\u53d1\u673a\u6784\u8054\u7cfb\u3002";
    String certificateNameLabel = "\u60a8\u7684\u8bc1\u4e66\u540d\u79f0(Y):";
    String createCertificate = "\u521b\u5efa\u6570\u5b57\u8bc1\u4e66";
    String certificateFile = "\u6570\u5b57\u8bc1\u4e66\u6587\u4ef6";
    String saveCertificate = "\u4fdd\u5b58\u6570\u5b57\u8bc1\u4e66";
    /**
     * This value and enterPasswordAgain are different strings; among other differences, one ends
     * in "(A):" and the other in "(R):".
     */
    String reenterPasswordLabel = "\u8bf7\u518d\u6b21\u8f93\u5165\u8bc1\u4e66\u5bc6\u7801(A):";
    String personalInfoExchange = "\u4e2a\u4eba\u4fe1\u606f\u4ea4\u6362";
    /**
     * The leading space is kept as part of the value.
     */
    String secureCertificate = " \u5b89\u5168\u8bc1\u4e66";
    String domain = "\u57df";
    String value = "\u503c";
    String version = "\u7248\u672c";
    String serialNumber = "\u5e8f\u5217\u53f7";
    String signatureAlgorithm = "\u7b7e\u540d\u7b97\u6cd5";
    String validStartDate = "\u6709\u6548\u8d77\u59cb\u65e5\u671f";
    String validEndDate = "\u6709\u6548\u7ed3\u675f\u65e5\u671f";
    String subject = "\u4e3b\u9898";
    String publicKey = "\u516c\u94a5";
    String general = "\u5e38\u89c4";
    String details = "\u8be6\u7ec6\u4fe1\u606f";
    String certificateInfo = "\u8bc1\u4e66\u4fe1\u606f";
    String resignButton = "\u91cd\u65b0\u7b7e\u7f72(S)...";
    String signatureDetailsButton = "\u7b7e\u540d\u8be6\u7ec6\u4fe1\u606f(G)...";
    String deleteSignatureButton = "\u5220\u9664\u7b7e\u540d(N)...";
    String confirmPassword = "\u786e\u8ba4\u8bc1\u4e66\u5bc6\u7801";
    /**
     * enterPasswordLabel and enterPasswordAgain both end in "(R):", so the parenthesized letter is
     * shared between the two.
     */
    String enterPasswordLabel = "\u8bf7\u8f93\u5165\u8bc1\u4e66\u5bc6\u7801(R):";
    String enterPasswordAgain = "\u8bf7\u518d\u6b21\u8f93\u5165\u8bc1\u4e66\u5bc6\u7801(R):";
    String wrongPasswordWarning = "\u8b66\u544a\uff01\u5bc6\u7801\u82e5\u4e0d\u6b63\u786e\uff0c\u5c06\u65e0\u6cd5\u6253\u5f00\u6b64\u8bc1\u4e66\u3002";
    String insufficientResources = "\u6ca1\u6709\u8db3\u591f\u8d44\u6e90\u5bf9\u8bc1\u4e66\u8fdb\u884c\u9a8c\u8bc1\u3002";
    String hasPrivateKey = "\u60a8\u6709\u4e00\u4e2a\u4e0e\u8be5\u8bc1\u4e66\u5bf9\u5e94\u7684\u79c1\u94a5\u3002";
    String notYetValid = "\u8be5\u8bc1\u4e66\u8fd8\u672a\u751f\u6548\u3002";
    String expired = "\u8be5\u8bc1\u4e66\u5df2\u7ecf\u8fc7\u671f\u3002";
    String revoked = "\u8be5\u8bc1\u4e66\u5df2\u7ecf\u88ab\u540a\u9500\u3002";
    String documentIntact = "\u8be5\u6587\u6863\u4fdd\u6301\u5b8c\u6574\u3002";
    String documentTampered = "\u8be5\u6587\u6863\u5df2\u7ecf\u88ab\u7be1\u6539\uff01";
}
