package data.sys.procmon.to;

import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.to.perf.win.Perf;
import com.tektools.utils.StringUtils;

/**
 * Transfer object for process identity: name, id and executable path. It is keyed by process id.
 */
public class ProcessTO extends Perf implements TekObject
{

   private Long time;
   
   private String cmn_name;
   
   private Integer cmn_procId;
   
   private String cmn_executablePath;
   
   /**
    * @return Returns the time.
    */
   public Long getTime()
   {
      return time;
   }
   /**
    * @param time The time to set.
    */
   public void setTime(Long time)
   {
      this.time = time;
   }
   /**
    * @return Returns the cmn_name.
    */
   public String getCmn_name()
   {
      return cmn_name;
   }
   /**
    * @param cmn_name The cmn_name to set.
    */
   public void setCmn_name(String cmn_name)
   {
      this.cmn_name = cmn_name;
   }
   /**
    * @return Returns the cmn_procId.
    */
   public Integer getCmn_procId()
   {
      return cmn_procId;
   }
   /**
    * @param cmn_procId The cmn_procId to set.
    */
   public void setCmn_procId(Integer cmn_procId)
   {
      this.cmn_procId = cmn_procId;
   }
   /**
    * @return Returns the cmn_executablePath.
    */
   public String getCmn_executablePath()
   {
      return cmn_executablePath;
   }
   /**
    * @param cmn_executablePath The cmn_executablePath to set.
    */
   public void setCmn_executablePath(String cmn_executablePath)
   {
      // Double-quote characters are removed, so "\"C:\\app\\x.exe\"" is stored as C:\app\x.exe.
      this.cmn_executablePath = StringUtils.removeFromString(cmn_executablePath, "\"");
   }
   
   /* (non-Javadoc)
    * @see com.tektools.datamodel.TekObject#getKey()
    */
   public String getKey()
   {
      // A missing process id gives a null key. Otherwise the key is the id as a string.
      return (this.cmn_procId == null)? null: this.cmn_procId.toString();
   }   
}
