package chem.bondstyle;

import java.awt.Frame;

/**
 * The bond styles of the Insert menu, style 0 (chain) or 1 (electron formula): the dialog opens on
 * the bonds last chosen and keeps what OK gives for the next opening.
 */
public class BondStyles
{
  private final byte[][] bonds = new byte[2][];
  private final byte[][] markers = new byte[2][];

  public void edit(Frame frame, int style)
  {
    // The dialog edits the arrays it is given, so it gets copies: Cancel leaves these as they are.
    BondTypeDialog dialog = bonds[style] == null
        ? new BondTypeDialog(frame, true, style)
        : new BondTypeDialog(frame, true, bonds[style].clone(),
                             markers[style].clone(), style);
    if (dialog.getResultBonds() != null)
    {
      bonds[style] = dialog.getResultBonds();
      markers[style] = dialog.getResultMarkers();
    }
  }
}
