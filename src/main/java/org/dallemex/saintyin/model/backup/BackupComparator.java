/*
 * Orders backups by file name without regard to case, ascending by default or reversed when
 * DESCENDING is given.
 */
package org.dallemex.saintyin.model.backup;

import java.util.Comparator;

public class BackupComparator implements Comparator<Backup> {
	
	public enum Sort {
		ASCENDING, DESCENDING
	}
	
	private Sort sort = Sort.ASCENDING;
	
	public BackupComparator() {
		//empty constructor
	}
	
	public BackupComparator(Sort sort) {
		this.sort = sort;
	}

	@Override
	public int compare(Backup one, Backup two) {
		int result = one.getFileName().compareToIgnoreCase(two.getFileName());
		if (sort == Sort.DESCENDING) {
			// Negating the comparison result flips the order without changing which names count as
			// equal.
			result = result * -1;
		}
		return result;
	}

}
