/*
 * Holds two int tables indexed by InstrumentData.Type ordinal that map Analysis, AnrReport,
 * CrashReport, CrashShield and ThreadCheck to 1 through 5 in that order. The static initializer
 * fills both with the same numbers, and any constant it does not assign reads 0.
 */
package crash;

import com.facebook.internal.instrument.InstrumentData;

public final class ReportKindSwitchMapCopy {
    /**
     * Length equals the number of Type constants, so indexing with any constant's ordinal stays in
     * bounds.
     */
    public static final int[] $SwitchMap$crash$CrashMonitor$ReportKind = new int[InstrumentData.Type.values().length];
    public static final int[] $SwitchMap$crash$CrashMonitor$ReportKind$;

    static {
        InstrumentData.Type analysis = InstrumentData.Type.Analysis;
        $SwitchMap$crash$CrashMonitor$ReportKind[analysis.ordinal()] = 1;
        InstrumentData.Type anrReport = InstrumentData.Type.AnrReport;
        $SwitchMap$crash$CrashMonitor$ReportKind[anrReport.ordinal()] = 2;
        InstrumentData.Type crashReport = InstrumentData.Type.CrashReport;
        $SwitchMap$crash$CrashMonitor$ReportKind[crashReport.ordinal()] = 3;
        InstrumentData.Type crashShield = InstrumentData.Type.CrashShield;
        $SwitchMap$crash$CrashMonitor$ReportKind[crashShield.ordinal()] = 4;
        InstrumentData.Type threadCheck = InstrumentData.Type.ThreadCheck;
        $SwitchMap$crash$CrashMonitor$ReportKind[threadCheck.ordinal()] = 5;
        // Allocated only after the first table is filled, with the same constants written to the
        // same slots.
        $SwitchMap$crash$CrashMonitor$ReportKind$ = new int[InstrumentData.Type.values().length];
        $SwitchMap$crash$CrashMonitor$ReportKind$[analysis.ordinal()] = 1;
        $SwitchMap$crash$CrashMonitor$ReportKind$[anrReport.ordinal()] = 2;
        $SwitchMap$crash$CrashMonitor$ReportKind$[crashReport.ordinal()] = 3;
        $SwitchMap$crash$CrashMonitor$ReportKind$[crashShield.ordinal()] = 4;
        $SwitchMap$crash$CrashMonitor$ReportKind$[threadCheck.ordinal()] = 5;
    }
}
