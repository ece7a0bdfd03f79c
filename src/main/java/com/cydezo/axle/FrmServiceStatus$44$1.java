package com.cydezo.axle;

/**
 * Runs the deferred PDF build posted after a logo download.
 */
class FrmServiceStatus$44$1 implements Runnable {
    final FrmServiceStatus$44 this$1;

    FrmServiceStatus$44$1(FrmServiceStatus$44 arg2) {
        this$1= arg2;
    }

    @Override
    public void run() {
        // Report type 0 builds the job card; any other value builds the repair description.
        if (this$1.val$reportType == 0) {
            this$1.this$0.generatepdfjobcard(this$1.this$0.checkInList, this$1.this$0.kmDriven, this$1.this$0.totalAmount, this$1.this$0.repairNames, this$1.this$0.repairActions, this$1.this$0.checkinDateParts);
            return;
        }

        this$1.this$0.generatepdfrepairdesc(this$1.this$0.checkInList, this$1.this$0.kmDriven, this$1.this$0.totalAmount, this$1.this$0.repairNames, this$1.this$0.repairActions, this$1.this$0.checkinDateParts);
    }
}
