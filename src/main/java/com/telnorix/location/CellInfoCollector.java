package com.telnorix.location;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the serving cell and its neighbours from TelephonyManager and reports them, together with
 * the operator, to listener.
 */
public final class CellInfoCollector {
	public CellInfoCallback listener;
	public int signalLength;

	public Context context;
	private TelephonyManager telephonyManager;
	private SignalStrengthListener phoneStateListener;
	
	public CellInfoCollector(Context context) {
		this.context = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new SignalStrengthListener(this);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS); 
	}

	/**
	 * Whether the network operator string holds at least length characters (MCC, then MNC).
	 */
	private boolean hasOperator(int length) {
		String operator = telephonyManager.getNetworkOperator();
		return operator != null && operator.length() >= length;
	}

	@SuppressWarnings("deprecation")
	private OperatorType detectOperator() {
		OperatorType operator = OperatorType.UNKNOWN;
		CellIDInfo cell = new CellIDInfo();
		CellLocation location = telephonyManager.getCellLocation();
		int phoneType = telephonyManager.getPhoneType();
		if (phoneType == TelephonyManager.PHONE_TYPE_GSM && (location instanceof GsmCellLocation)) {
			GsmCellLocation gsmLocation = (GsmCellLocation) location;
			if (gsmLocation != null && hasOperator(5)) {
				int lac = gsmLocation.getLac();
				// The network operator string holds the MCC followed by the MNC.
				// For example, "46001" gives MCC "460" and MNC "01".
				String mmc = telephonyManager.getNetworkOperator().substring(0, 3);
				String mnc = telephonyManager.getNetworkOperator().substring(3, 5);
				int cid = gsmLocation.getCid();
				cell.cellId = cid;
				cell.mobileCountryCode = mmc;
				cell.mobileNetworkCode = mnc;
				cell.locationAreaCode = lac;
				cell.signalLength = this.signalLength;
				cell.radioType = NetworkType.GSM;
			}
		} else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA && (location instanceof CdmaCellLocation)) {
			CdmaCellLocation cdmaLocation = (CdmaCellLocation) location;
			if (cdmaLocation != null && hasOperator(3)) {
				int lac = cdmaLocation.getNetworkId();
				String mmc = telephonyManager.getNetworkOperator().substring(0, 3);
				String mnc = String.valueOf(cdmaLocation.getSystemId());
				int cid = cdmaLocation.getBaseStationId();
				cell.cellId = cid;
				cell.mobileCountryCode = mmc;
				cell.mobileNetworkCode = mnc;
				cell.locationAreaCode = lac;
				cell.signalLength = this.signalLength;
				cell.radioType = NetworkType.CDMA;
			}
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		if (simState == TelephonyManager.SIM_STATE_READY) {
			// Without a GSM or CDMA location the MCC stays null, so the result stays UNKNOWN.
			if (!TextUtils.isEmpty(cell.mobileCountryCode)) {
				int mmcValue = -1;
				try {
					mmcValue = Integer.parseInt(cell.mobileCountryCode);
				} catch (Exception parseError) {

				}

				switch (mmcValue) {
				case 460:
					// This parse is outside the try, so an MNC that is not numeric throws here;
					// "01" parses to 1.
					switch (Integer.parseInt(cell.mobileNetworkCode)) {
					case 0:
						operator = OperatorType.CHINAMOBILE;
						break;
					case 1:
						operator = OperatorType.CHINAUNICOM;
						break;
					case 2:
						operator = OperatorType.CHINATELECOM;
						break;
					default:
						break;
					}
					break;
				default:
					break;

				}
			}
		} else if (simState == TelephonyManager.SIM_STATE_ABSENT) {
			operator = OperatorType.NOSIMCARD;
		}
		return operator;
	}

	/**
	 * The serving cell is always first in the list, followed by its neighbours. With neither a GSM
	 * nor a CDMA location, the listener still receives an empty list.
	 */
	public final void collectCells() {
		List cellInfos = new ArrayList();
		CellIDInfo cellInfo = new CellIDInfo();
		CellLocation cellLocation = telephonyManager.getCellLocation();
		int phoneType = telephonyManager.getPhoneType();
		if (phoneType == TelephonyManager.PHONE_TYPE_GSM && (cellLocation instanceof GsmCellLocation)) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
			if (gsmCellLocation != null && hasOperator(5)) {
				int gsmLocaCode = gsmCellLocation.getLac();
				String mobileCountryCode = telephonyManager.getNetworkOperator().substring(0, 3);
				String mobileNetworkCode = telephonyManager.getNetworkOperator().substring(3, 5);
				int cellId = gsmCellLocation.getCid();
				cellInfo.cellId = cellId;
				cellInfo.mobileCountryCode = mobileCountryCode;
				cellInfo.mobileNetworkCode = mobileNetworkCode;
				cellInfo.locationAreaCode = gsmLocaCode;
				// Uses the last value stored in signalLength, which is 0 until something sets it.
				cellInfo.signalLength = this.signalLength;
				cellInfo.radioType = NetworkType.GSM;
				cellInfos.add(cellInfo);
				List neighboursCell = telephonyManager.getNeighboringCellInfo();
				CellIDInfo neibCell = null;
				for (int i = 0; neighboursCell != null && i < neighboursCell.size(); i++) {
					neibCell = new CellIDInfo();
					NeighboringCellInfo info = (NeighboringCellInfo) neighboursCell.get(i);
					neibCell.cellId = info.getCid();

					// Neighbours inherit the serving cell's MCC, MNC and area code; only the cell
					// ID and signal are their own.
					neibCell.mobileCountryCode = mobileCountryCode;
					neibCell.mobileNetworkCode = mobileNetworkCode;
					neibCell.locationAreaCode = gsmLocaCode;
					neibCell.radioType = NetworkType.GSM;
					// For example, rssi 10 gives -133 + 20 = -113.
					neibCell.signalLength = -133 + 2 * info.getRssi();
					cellInfos.add(neibCell);
				}

			}
		} else {
			if (phoneType == TelephonyManager.PHONE_TYPE_CDMA && (cellLocation instanceof CdmaCellLocation)) {
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
				if (cdmaCellLocation != null && hasOperator(3)) {
					int cdmaLocaCode = cdmaCellLocation.getNetworkId();
					String mobileCountryCode = telephonyManager.getNetworkOperator().substring(0, 3);
					// CDMA takes its MNC from the system ID and its area code from the network ID.
					String mobileNetworkCode = String.valueOf(cdmaCellLocation.getSystemId());
					int cellId = cdmaCellLocation.getBaseStationId();
					cellInfo.cellId = cellId;
					cellInfo.mobileCountryCode = mobileCountryCode;
					cellInfo.mobileNetworkCode = mobileNetworkCode;
					cellInfo.locationAreaCode = cdmaLocaCode;
					cellInfo.signalLength = this.signalLength;
					cellInfo.radioType = NetworkType.CDMA;
					cellInfos.add(cellInfo);
					List neighbourCells = telephonyManager.getNeighboringCellInfo();
					CellIDInfo neibCell = null;
					for (int i = 0; neighbourCells != null && i < neighbourCells.size(); i++) {
						NeighboringCellInfo neighbourInfo = (NeighboringCellInfo) neighbourCells.get(i);
						neibCell = new CellIDInfo();
						neibCell.cellId = neighbourInfo.getCid();
						neibCell.mobileCountryCode = mobileCountryCode;
						neibCell.mobileNetworkCode = mobileNetworkCode;
						neibCell.locationAreaCode = cdmaLocaCode;
						neibCell.signalLength = -133 + 2 * neighbourInfo.getRssi();
						neibCell.radioType = NetworkType.CDMA;
						cellInfos.add(neibCell);
					}

				}
			}
		}
		OperatorType operatorType = detectOperator();
		// The operator is reported before the cell list, and nothing is reported when listener is
		// null.
		if (listener != null) {
			listener.onOperatorChanged(operatorType);
			listener.onCellsCollected(cellInfos);
		}
	}

	public final void refresh() {
		collectCells();
	}

}
