package crash;

public final class ReportKindSwitchMapCopy {
    /**
     * Holds a case number from 1 to 5 for each ReportKind ordinal. Sizing by values().length keeps
     * a newly added constant in bounds, where it reads 0.
     */
    public static final int[] $SwitchMap$crash$CrashMonitor$ReportKind = new int[CrashMonitor.ReportKind.values().length];
    public static final int[] $SwitchMap$crash$CrashMonitor$ReportKind$;

    static {
        CrashMonitor.ReportKind analysis = CrashMonitor.ReportKind.Analysis;
        $SwitchMap$crash$CrashMonitor$ReportKind[analysis.ordinal()] = 1;
        CrashMonitor.ReportKind anrReport = CrashMonitor.ReportKind.AnrReport;
        $SwitchMap$crash$CrashMonitor$ReportKind[anrReport.ordinal()] = 2;
        CrashMonitor.ReportKind crashReport = CrashMonitor.ReportKind.CrashReport;
        $SwitchMap$crash$CrashMonitor$ReportKind[crashReport.ordinal()] = 3;
        CrashMonitor.ReportKind crashShield = CrashMonitor.ReportKind.CrashShield;
        $SwitchMap$crash$CrashMonitor$ReportKind[crashShield.ordinal()] = 4;
        CrashMonitor.ReportKind threadCheck = CrashMonitor.ReportKind.ThreadCheck;
        $SwitchMap$crash$CrashMonitor$ReportKind[threadCheck.ordinal()] = 5;
        // Second table with exactly the same numbering as the first, so both give the same case
        // number for a kind.
        $SwitchMap$crash$CrashMonitor$ReportKind$ = new int[CrashMonitor.ReportKind.values().length];
        $SwitchMap$crash$CrashMonitor$ReportKind$[analysis.ordinal()] = 1;
        $SwitchMap$crash$CrashMonitor$ReportKind$[anrReport.ordinal()] = 2;
        $SwitchMap$crash$CrashMonitor$ReportKind$[crashReport.ordinal()] = 3;
        $SwitchMap$crash$CrashMonitor$ReportKind$[crashShield.ordinal()] = 4;
        $SwitchMap$crash$CrashMonitor$ReportKind$[threadCheck.ordinal()] = 5;
    }
}
