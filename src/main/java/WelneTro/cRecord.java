package WelneTro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

//The game's saved data, kept in one record of the MIDlet's record store
public class cRecord
{
	private static final String RMS_NAME = "WelneTro";

	private static RecordStore m_Store;

	//Career
	public static int RISK;							//Money won but not banked yet
	public static int BANK;							//Money banked
	public static int career_score;					//Best career score
	public static byte[] career_score_abc;			//Its three letters
	public static int unlocked_career_levels;		//Bit n: career level n is open
	public static byte bGameSaveExists;				//1 when a career is under way
	public static byte m_CareerDifficulty;			//Difficulty the career is played at

	//Carnage
	public static int[] carnage_scores;				//Best score of each level
	public static byte[][] carnage_scores_abc;		//Their three letters
	public static int unlocked_carnage_levels;		//Bit n: carnage level n is open

	public static byte m_Difficulty;				//0 easy, 1 normal, 2 hard

	//Reads the saved data, or starts with the defaults
	public cRecord()
	{
		setDefaults();
		try
		{
			m_Store = RecordStore.openRecordStore(RMS_NAME, true);
			if (m_Store.getNumRecords() > 0)
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(m_Store.getRecord(1)));
				RISK = in.readInt();
				BANK = in.readInt();
				career_score = in.readInt();
				in.readFully(career_score_abc);
				unlocked_career_levels = in.readInt();
				bGameSaveExists = in.readByte();
				m_CareerDifficulty = in.readByte();
				for (int i = 0; i < 15; i++)
				{
					carnage_scores[i] = in.readInt();
					in.readFully(carnage_scores_abc[i]);
				}
				unlocked_carnage_levels = in.readInt();
				m_Difficulty = in.readByte();
			}
		}
		catch (Exception e)
		{
			setDefaults();
		}
	}

	//Back to a new game: nothing won, only the first level open
	public static void setDefaults()
	{
		RISK = 0;
		BANK = 0;
		career_score = 0;
		career_score_abc = new byte[] {65, 65, 65};
		unlocked_career_levels = 1;
		bGameSaveExists = 0;
		m_CareerDifficulty = 1;
		carnage_scores = new int[15];
		carnage_scores_abc = new byte[15][3];
		for (int i = 0; i < 15; i++)
		{
			carnage_scores_abc[i][0] = 65;
			carnage_scores_abc[i][1] = 65;
			carnage_scores_abc[i][2] = 65;
		}
		unlocked_carnage_levels = 1;
		m_Difficulty = 1;
	}

	//Writes all the saved data
	public void updateAllSettingsRMS()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(RISK);
			out.writeInt(BANK);
			out.writeInt(career_score);
			out.write(career_score_abc);
			out.writeInt(unlocked_career_levels);
			out.writeByte(bGameSaveExists);
			out.writeByte(m_CareerDifficulty);
			for (int i = 0; i < 15; i++)
			{
				out.writeInt(carnage_scores[i]);
				out.write(carnage_scores_abc[i]);
			}
			out.writeInt(unlocked_carnage_levels);
			out.writeByte(m_Difficulty);
			byte[] data = bytes.toByteArray();

			if (m_Store == null)
				m_Store = RecordStore.openRecordStore(RMS_NAME, true);
			if (m_Store.getNumRecords() == 0)
				m_Store.addRecord(data, 0, data.length);
			else
				m_Store.setRecord(1, data, 0, data.length);
		}
		catch (Exception e)
		{
		}
	}

	//Deletes the record store
	public static void deleteRMS()
	{
		try
		{
			closeRMS();
			RecordStore.deleteRecordStore(RMS_NAME);
		}
		catch (Exception e)
		{
		}
	}

	private static void closeRMS() throws Exception
	{
		if (m_Store != null)
		{
			m_Store.closeRecordStore();
			m_Store = null;
		}
	}

	//Writes the data and closes the store when the game quits
	public void cleanupRMS()
	{
		updateAllSettingsRMS();
		try
		{
			closeRMS();
		}
		catch (Exception e)
		{
		}
	}
}
