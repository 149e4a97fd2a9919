/*
 * Shows a three-slot weather forecast widget. A timer thread fetches forecast XML from the
 * OpenWeatherMap forecast service every five minutes, parses it, and hands the hour and icon of
 * the next three forecast periods to the Swing event thread. Two chained resize listeners drive
 * the layout: resizing the widget sets the inner panel's bounds, and resizing that panel splits it
 * into three equal columns and scales the font. The URL is fixed at construction, so a different
 * query needs a new instance.
 */
package fr.fenvavio.ui.flat.Weather;

import fr.fenvavio.common.Xml2Utils;
import fr.fenvavio.ui.Components.JLabelImage;
import fr.fenvavio.ui.widget.Widget;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Weather extends Widget implements ComponentListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Built once in the constructor from the base endpoint, the caller's query and the fixed XML,
	 * metric and French parameters; every fetch reads it.
	 */
	private final URL url ;
	
	private Color textColor1 = Color.white;
	private Color bkcolor1  = Color.decode("#143164"); 		// Widget background //
	

	/**
	 * Transparent, null-layout container for the three forecast slots; its own resize listener
	 * lays them out.
	 */
	private JPanel panel = new JPanel();
	/**
	 * bloc1 to bloc3 show, left to right, the first three forecast periods whose end time is still
	 * in the future.
	 */
	private final JLabelImage  bloc1= new JLabelImage(); 
	private final JLabelImage  bloc2= new JLabelImage();
	private final JLabelImage  bloc3= new JLabelImage();
	/**
	 * Runs the fetch-and-parse task on its own background thread; finalize cancels it.
	 */
	private Timer timer = new Timer();
	
	@Override
	protected void finalize() throws Throwable {
		if (timer!=null) {
			timer.cancel();
			timer = null;
		}
		super.finalize();
	}


	public Weather(String query) throws IOException, JDOMException {
		super(10);
		// Fires when the panel's bounds change, which updateSize causes, so the slot layout
		// follows every widget resize.
		panel.addComponentListener(new ComponentListener()    {
			public void componentResized(ComponentEvent e) {
				updatePanelSize();
			}
			public void componentMoved(ComponentEvent e) {
			}
			public void componentShown(ComponentEvent e) {
			}
			public void componentHidden(ComponentEvent e) {
			}
		});
		setBackground(bkcolor1);
		addComponentListener(this);
		setLayout(null);
		panel.setOpaque(false);
		panel.setLayout(null);
		
		bloc1.setVerticalAlignment(SwingConstants.BOTTOM);   
		bloc1.setVerticalTextPosition(SwingConstants.BOTTOM); 
		bloc1.setHorizontalTextPosition(SwingConstants.CENTER);  
		bloc1.setHorizontalAlignment(SwingConstants.CENTER); 
		bloc1.setForeground(textColor1);
		bloc1.setFont(Font.decode("Arial-15"));
		panel.add(bloc1);
		
		bloc2.setVerticalAlignment(SwingConstants.BOTTOM);   
		bloc2.setVerticalTextPosition(SwingConstants.BOTTOM); 
		bloc2.setHorizontalTextPosition(SwingConstants.CENTER);  
		bloc2.setHorizontalAlignment(SwingConstants.CENTER); 
		bloc2.setForeground(textColor1);
		bloc2.setFont(Font.decode("Arial-15"));
		panel.add(bloc2);
		
		bloc3.setVerticalAlignment(SwingConstants.BOTTOM);   
		bloc3.setVerticalTextPosition(SwingConstants.BOTTOM); 
		bloc3.setHorizontalTextPosition(SwingConstants.CENTER);  
		bloc3.setHorizontalAlignment(SwingConstants.CENTER); 
		bloc3.setForeground(textColor1);
		bloc3.setFont(Font.decode("Arial-15"));
		panel.add(bloc3);
		
		add(panel);
		
		// Adds an appid parameter only when the query has none, so a key the caller supplies is
		// kept.
		if (!query.contains("&appid=")) query += "&appid=YOUR_APP_ID";
		// When the weather.url system property is set, it replaces the base endpoint; the query
		// and extra parameters are appended as-is, so that base must end where parameters may
		// follow.
		url = new URL(System.getProperty("weather.url", "http://api.openweathermap.org/data/2.5/forecast?")+query+"&mode=xml"+"&units=metric"+"&lang=fr");
		// Runs at once, then every 300000 ms. On an XML or I/O failure the update is retried once
		// straight away, and a second failure waits for the next period.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					update();
				} catch (JDOMException | IOException e) {
					e.printStackTrace();
					try {
						update();
					} catch (JDOMException | IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}, 0,1000*60*5); // 1000 x 60 x 5 = 5min
	}

	/**
	 * Parses the forecast and fills the slots. Entries whose to time has already passed all write
	 * to slot 1 without advancing the counter, so the next future entry overwrites them; each
	 * future entry then takes the next slot. Example: past, future, future, future, future gives
	 * slots 1, 1, 2, 3, and the fifth entry gets 4, which the switch ignores.
	 */
	private void update() throws JDOMException, IOException {
    	// Create the document by reading the XML //
		Document doc = Xml2Utils.getDocument(getXmlRSS());
    	int i = 1;
    	Element forecast = doc.getRootElement().getChild("forecast");
    	// A reply without a forecast child, such as an error document, becomes an IOException
    	// naming the root element, so the timer's retry path handles it.
    	if (forecast == null) throw new IOException("No forecast in the answer: " + doc.getRootElement().getName());
    	for(Element time : forecast.getChildren("time")) {
			// the service's times are UTC, shown in the local hour
			DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZoneUTC();
			DateTime to = formatter.parseDateTime(time.getAttributeValue("to")).withZone(DateTimeZone.getDefault());
			// Example: a to value of 15:00:00 UTC in a zone one hour ahead gives the text 16h.
			String text = to.getHourOfDay() + "h";
			// The symbol element's var attribute names the icon file under the weather images
			// folder.
			String image = "/resources/images/Weather/"+time.getChild("symbol").getAttributeValue("var")+".png";
			// Copied into an effectively final local because i keeps changing and the lambda runs
			// later.
			final int bloc = i;
			// Label updates go to the event dispatch thread because update runs on the timer
			// thread.
			SwingUtilities.invokeLater(() -> {
				switch (bloc) {
				case 1:
					bloc1.setText( text);
					bloc1.setImageRessource(image);
					break;
				case 2:
					bloc2.setText( text);
					bloc2.setImageRessource(image);
					break;
				case 3:
					bloc3.setText( text);
					bloc3.setImageRessource(image);
					break;
				}
			});
			if (to.isAfterNow()) i++;
    	}
	}

	/**
	 * Manual demo: shows the widget in a window, then shrinks it after five seconds to exercise
	 * the resize chain.
	 */
	public static void main(String arg[]) throws InterruptedException, IOException, JDOMException {
		// creates the graphic //
		final JFrame jframe = new JFrame();
		jframe.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		jframe.setLayout(null);
		
		jframe.setBounds(0, 0, 640, 480);
		jframe.setVisible(true);

		jframe.getContentPane().setBackground(Color.decode("#143164"));
		
		Weather w = new Weather("q=Rouen,fr");
		jframe.add(w);

		w.setBounds(0, 0, 320, 240);
		Thread.sleep(5000);
		w.setBounds(0, 0, 200, 120);
	}


	protected String getXmlRSS() throws IOException {
		// Static setting that applies to every HttpURLConnection in the JVM, not only this one.
		HttpURLConnection.setFollowRedirects(true);
	
		HttpURLConnection huc = (HttpURLConnection) url.openConnection();

		// A read fails after ten seconds without data, and the exception reaches the timer task.
		huc.setReadTimeout(10000);

		StringBuilder inputStringBuilder = new StringBuilder();
		InputStream is = huc.getInputStream();
		// Closing the reader also closes the connection stream. Lines are rejoined with a newline
		// after each one, including the last, and carriage returns are dropped.
		try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
			String line = bufferedReader.readLine();
			while (line != null) {
				inputStringBuilder.append(line);
				inputStringBuilder.append('\n');
				line = bufferedReader.readLine();
			}
		}
		return inputStringBuilder.toString();
	}


	// component management //

	public void componentShownListener() {};
	public void componentHiddenListener() {};

	public void componentMoved(ComponentEvent componentevent) {
	}

	/**
	 * A widget resize only moves the inner panel; the slot layout happens in the panel's own
	 * listener.
	 */
	public void componentResized(ComponentEvent componentevent) {
		updateSize();
	}

	public void updateSize() {
		Rectangle inner = getInnerContentSize();

		panel.setBounds(inner);
	}

	/**
	 * Splits the inner area into three equal columns and sizes the font to a quarter of its
	 * height. Example: a 300 by 120 area gives Arial-30 and columns at x 0, 100 and 200, each 100
	 * wide; integer division can leave a pixel or two uncovered.
	 */
	public void updatePanelSize() {
		
		Rectangle inner = getInnerContentSize();

		// update font
		Font f = Font.decode("Arial-"+inner.height/4);

		bloc1.setFont(f);
		bloc1.setBounds(0,0,inner.width/3,inner.height);
		bloc2.setFont(f);
		bloc2.setBounds(inner.width/3,0,inner.width/3,inner.height);
		bloc3.setFont(f);
		bloc3.setBounds(inner.width*2/3,0,inner.width/3,inner.height);
	}
}
