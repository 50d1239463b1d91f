#!/usr/bin/env bash
# Makes, with keytool, the stand-in backend's key store (server.p12: a certificate for every name in ./hosts) and the
# app's trust store (truststore.p12, holding that certificate) under the build dir given: certs.sh BUILD_DIR
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd); out=${1:?usage: certs.sh BUILD_DIR}
mkdir -p "$out"
[ -f "$out/server.p12" ] && [ "$out/server.p12" -nt "$here/hosts" ] && [ -f "$out/truststore.p12" ] && exit 0
san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) if ($i != "localhost") printf "%sdns:%s", (n++ ? "," : ""), $i }' "$here/hosts")
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in backend" \
  -ext "SAN=$san,ip:127.0.0.1" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias standin -keystore "$out/server.p12" -storepass changeit -rfc -file "$out/server.crt"
keytool -importcert -noprompt -alias standin -file "$out/server.crt" -keystore "$out/truststore.p12" -storetype PKCS12 \
  -storepass changeit
