/*
 * Callback through which a cell collector reports collected cells and operator changes.
 */
package com.telnorix.location;

import java.util.List;

public interface CellInfoCallback {
	void onCellsCollected(List result);

	void onOperatorChanged(OperatorType result);
}
