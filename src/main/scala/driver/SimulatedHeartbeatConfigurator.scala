/*
 * Loads a string-to-string map under the key multinomial from a file path or from raw config text,
 * then stores it in config with its entries sorted. On a load failure, only the first failure's
 * description is printed and config keeps its previous value.
 */
package driver

import java.io.File

import api.internal.DeviceConfigurator
import com.typesafe.config.ConfigFactory
import pureconfig._
import pureconfig.error.ConfigReaderFailures

import scala.collection.immutable.ListMap

class SimulatedHeartbeatConfigurator extends DeviceConfigurator {

  case class DummyThermConfig(multinomial: ListMap[String, String])

  /**
   * Intermediate shape that pureconfig reads into; its plain Map order is rebuilt as a ListMap.
   */
  private case class DummyThermConfig_(multinomial: Map[String, String])

  /**
   * Stays None until a load succeeds; each successful load replaces it.
   */
  var config: Option[DummyThermConfig] = None

  override def configure(cfgPath: String): Unit = {
    val result: Either[ConfigReaderFailures, DummyThermConfig_] = loadConfigFromFiles[DummyThermConfig_](Seq(new File(cfgPath).toPath))
    result match {
      // A non-numeric key makes toFloat throw; for example, keys "10", "2" and "0.5" end up
      // ordered 0.5, 2, 10.
      case Right(cfg) =>
        // entries ordered by their keys read as numbers
        this.config = Some(DummyThermConfig(
          ListMap(cfg.multinomial.toSeq.sortBy(_._1.toFloat): _*)))
      case Left(failure) =>
        println(failure.head.description)
    }
  }

  override def configureRaw(cfg: String): Unit = {
    val parsed = ConfigFactory.parseString(cfg)
    val result = loadConfig[DummyThermConfig_](parsed)
    result match {
      case Right(result) =>
        // entries ordered by their keys read as numbers
        this.config = Some(DummyThermConfig(
          ListMap(result.multinomial.toSeq.sortBy(_._1.toFloat): _*)))
      case Left(failure) =>
        println(failure.head.description)
    }
  }
}
