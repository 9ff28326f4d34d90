package data.sys.procmon.to;

import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.to.perf.win.Perf;

/**
 * Transfer object for per-process performance figures. It is keyed by process id, and
 * WinProcessDO.populateFrom copies its properties.
 */
public class ProcessPerfTO extends Perf implements TekObject
{
   private Long    time;
   
   private String  cmn_name;
   
   private Integer cmn_procId;
   
   /**
    * Resident size. WinProcessDO.setCmn_rSize turns this into a percent of physical memory.
    */
   private Long    cmn_rSize;
   
   private Long    cmn_vSize;
   
   private Long    cmn_cpuTime;
   
   /**
    * Stored as given. WinProcessDO.getCmn_perCpu recomputes its own value from cpu time and
    * sTimeSec and overwrites it.
    */
   private Float   cmn_perCpu;
   
   /**
    * WinProcessDO reads this as seconds since the process started. It multiplies by 1000 and
    * subtracts the result from the current time in milliseconds to get a start time.
    */
   private Long    cmn_sTimeSec;
   
   public ProcessPerfTO() {
      super();
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see com.tektools.datamodel.TekObject#getKey()
    */
   public String getKey()
   {
      // A missing process id gives a null key. Id 1234 gives "1234".
      return (this.cmn_procId == null) ? null : this.cmn_procId.toString();
   }
   
   /**
    * @return Returns the time.
    */
   public Long getTime() {
      return this.time;
   }
   
   /**
    * @param time The time to set.
    */
   public void setTime(Long time) {
      this.time = time;
   }
   
   /**
    * @return Returns the cmn_name.
    */
   public String getCmn_name() {
      return this.cmn_name;
   }
   
   /**
    * @param cmn_name The cmn_name to set.
    */
   public void setCmn_name(String cmn_name) {
      this.cmn_name = cmn_name;
   }
   
   /**
    * @return Returns the cmn_procId.
    */
   public Integer getCmn_procId() {
      return this.cmn_procId;
   }
   
   /**
    * @param cmn_procId The cmn_procId to set.
    */
   public void setCmn_procId(Integer cmn_procId) {
      this.cmn_procId = cmn_procId;
   }
   
   /**
    * @return Returns the cmn_rSize.
    */
   public Long getCmn_rSize() {
      return this.cmn_rSize;
   }
   
   /**
    * @param cmn_rSize The cmn_rSize to set.
    */
   public void setCmn_rSize(Long cmn_rSize) {
      this.cmn_rSize = cmn_rSize;
   }
   
   /**
    * @return Returns the cmn_vSize.
    */
   public Long getCmn_vSize() {
      return this.cmn_vSize;
   }
   
   /**
    * @param cmn_vSize The cmn_vSize to set.
    */
   public void setCmn_vSize(Long cmn_vSize) {
      this.cmn_vSize = cmn_vSize;
   }
   
   /**
    * @return Returns the cmn_cpuTime.
    */
   public Long getCmn_cpuTime() {
      return this.cmn_cpuTime;
   }
   
   /**
    * @param cmn_cpuTime The cmn_cpuTime to set.
    */
   public void setCmn_cpuTime(Long cmn_cpuTime) {
      this.cmn_cpuTime = cmn_cpuTime;
   }
   
   /**
    * @return Returns the cmn_perCpu.
    */
   public Float getCmn_perCpu() {
      return this.cmn_perCpu;
   }
   
   /**
    * @param cmn_perCpu The cmn_perCpu to set.
    */
   public void setCmn_perCpu(Float cmn_perCpu) {
      this.cmn_perCpu = cmn_perCpu;
   }
   
   /**
    * @return Returns the cmn_sTimeSec.
    */
   public Long getCmn_sTimeSec()
   {
      return this.cmn_sTimeSec;
   }
   
   /**
    * @param cmn_sTimeSec
    *           The cmn_sTimeSec to set.
    */
   public void setCmn_sTimeSec(Long cmn_sTimeSec)
   {
      this.cmn_sTimeSec = cmn_sTimeSec;
   }
   
}
