/*
 * Windows form of the process record. It derives CPU percent, memory percent and process start
 * time from raw values as they are set or read, and fills itself from Windows process transfer
 * objects. Percent memory depends on the physical memory total held by ProcMonContainer. While
 * that total is 0, setCmn_rSize stores the size but leaves the percentage as it was.
 */
package data.sys.procmon.win;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import data.sys.procmon.ProcMonContainer;
import data.sys.procmon.ProcessDO;
import data.sys.procmon.to.ProcessPerfTO;
import data.sys.procmon.to.ProcessTO;

import org.apache.log4j.Logger;

public class WinProcessDO extends ProcessDO
{
   
   private Logger m_Logger = Logger.getLogger(WinProcessDO.class.getName());
   
   private static final long serialVersionUID = -3012446781964703316L;
   
   /**
    * Used only by setCmn_rSize; getCmn_perCpu uses its own literal 100.
    */
   private static final long PERCENT = 100;
   
   public WinProcessDO() {
      super();
   }
   
   public Float getCmn_perCpu()
   {
      Float perCpu = null;
      Long cpuTime = this.getCmn_cpuTime();
      Long sTimeSec = this.getCmn_sTimeSec();
      // CPU percent = cpuTime * 100 / sTimeSec, so 30 and 120 give 25.0; a missing value, or an
      // sTimeSec of zero or less, returns null and leaves the stored field as it was.
      if ((cpuTime == null) || (sTimeSec == null) || (sTimeSec.longValue() <= 0))
         perCpu = null;
      else {
         float perCpuf = cpuTime.longValue() * 100.0F / sTimeSec.longValue();
         // Each successful read also overwrites the inherited cmn_perCpu field with the value just
         // computed.
         this.cmn_perCpu = new Float(perCpuf);
         perCpu = this.cmn_perCpu;
      }
      return perCpu;
   }

   /**
    * Uses the executable path as the name when one is available.
    */
   public String getCmn_name()
   {
      // A path equal to "NULL" in any letter case counts as absent, so the stored name is returned
      // instead.
      if (this.getCmn_executablePath() == null)
         return cmn_name;
      else if (this.getCmn_executablePath().equalsIgnoreCase("NULL"))
         return cmn_name;
      else
         return this.getCmn_executablePath();
   }

   public void setCmn_rSize(Long cmn_rSize)
   {
      float perMem = 0;
      // The argument must not be null, because its float value is read before anything is stored.
      float rS = cmn_rSize.floatValue();
      float phyMem = ProcMonContainer.getPhy_mem_bytes();

      if (phyMem != 0) {
         // For example, 536870912 resident bytes out of 2147483648 bytes of physical memory give
         // 25.0.
         perMem = (rS * PERCENT) / phyMem;
         this.cmn_perMem = new Float(perMem);
      }
      this.cmn_rSize = cmn_rSize;
   }
   
   public void setCmn_sTimeSec(Long cmn_sTimeSec)
   {
      super.setCmn_sTimeSec(cmn_sTimeSec);
      if (cmn_sTimeSec != null) {
         // The argument is the process age in seconds, and the start time is now minus that age:
         // 90 gives a time 90000 ms before the call. A null age is stored but leaves the start
         // time unchanged.
         long ageMSec = cmn_sTimeSec.longValue() * 1000; // to convert to milliseconds
         long sTimeMSec = System.currentTimeMillis() - ageMSec;
         super.setCmn_sTime(new Long(sTimeMSec));
      }
   }
   
   public DataModel populateFrom(TekObject o)
   {
      // WinProcessDO is tested first; an object of any other type is ignored, and this is returned
      // unchanged.
      if (o instanceof WinProcessDO) {
         this.m_Logger.debug("WinProcessDO received WinProcessDO TekObject");
         WinProcessDO pDO = (WinProcessDO) o;
         this.copyProperties(this, pDO);
      }
      else if (o instanceof ProcessTO) {
         this.m_Logger.debug("WinProcessDO received ProcessTO data");
         ProcessTO pTO = (ProcessTO) o;
         this.copyProperties(this, pTO);
      }
      else if (o instanceof ProcessPerfTO) {
         this.m_Logger.debug("WinProcessDO received ProcessPerfTO data");
         ProcessPerfTO pTO = (ProcessPerfTO) o;
         this.copyProperties(this, pTO);
      }
      return this;
   }
}
