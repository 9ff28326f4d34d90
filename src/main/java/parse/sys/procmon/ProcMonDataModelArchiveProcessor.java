/*
 * Provides an archive processor whose license check depends only on whether the server is
 * licensed.
 */
package parse.sys.procmon;

import com.tektools.datamodel.utils.DataModelArchiveProcessor;
import com.tektools.utils.Collectible;
import com.tektools.utils.license.LicenseUtils;

public class ProcMonDataModelArchiveProcessor extends DataModelArchiveProcessor
{

	@Override
	public boolean isLicensed(Collectible collectible, Object mutex)
	{
		// The collectible and mutex arguments are ignored, so every collectible gets the same
		// answer.
		LicenseUtils licenseUtils = LicenseUtils.getInstance();
		return (licenseUtils.isServerLicensed() == true ? true : false);
	}
}
